/*
 * Application adding the app's Koin module after the inherited base modules.
 */
package fr.valratix.ilevia

import com.`is`.android.ISApp
import fr.valratix.ilevia.koin.ileviaModule
import org.koin.core.module.Module

class AppIlevia : ISApp() {

    override fun getKoinModules(): List<Module> = super.getKoinModules() + ileviaModule
}
