/*
 * Declares the class DataSources, which has no members or state.
 */
package io.brasarel.sdk.data.db.sources

class DataSources
