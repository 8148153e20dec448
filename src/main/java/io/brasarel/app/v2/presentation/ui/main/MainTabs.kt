/*
 * Declares an empty class with no members or behaviour.
 */
package io.brasarel.app.v2.presentation.ui.main

class MainTabs
