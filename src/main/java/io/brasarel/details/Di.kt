/*
 * Declares an empty Koin module for this package, so loading it registers nothing.
 */
package io.brasarel.details

import org.koin.dsl.module

val PostDetailsModule = module {

}
