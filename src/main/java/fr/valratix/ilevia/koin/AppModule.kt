/*
 * Koin module binding BottomNavigationViewMapper to the app's mapper as a singleton, overriding
 * the base definition.
 */
package fr.valratix.ilevia.koin

import com.`is`.android.domain.bottombar.BottomNavigationViewMapper
import fr.valratix.ilevia.domain.bottombar.BottomNavigationViewMapperIlevia
import org.koin.dsl.module

val ileviaModule = module {

    single<BottomNavigationViewMapper>(override = true) { BottomNavigationViewMapperIlevia() }
}
