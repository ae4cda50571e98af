package com.calberio.authentication.koin

import com.calberio.repository.authentication.koin.getAuthRepositoryModule
import org.koin.core.module.Module
import org.koin.dsl.module

private val useCase = module {
  useCaseModuleDeclaration()
}

private val viewModels = module {
  viewModelsModuleDeclaration()
}

/**
 * Returns the view-model, use-case and repository modules as one list so callers load them
 * together.
 */
fun getAuthenticationModules(): List<Module> = listOf(
        viewModels,
        useCase,
        getAuthRepositoryModule(),
)
