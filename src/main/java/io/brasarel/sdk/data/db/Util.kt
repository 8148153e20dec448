/*
 * Builds the shared Jackson mapper for database JSON, with Kotlin support and Locale handled as
 * language tags, plus helpers that pass full generic types so lists and maps deserialize to the
 * intended element types.
 */
package io.brasarel.sdk.data.db

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.module.kotlin.KotlinModule
import java.util.Locale

private val module = SimpleModule()
    .addSerializer(Locale::class.java, LocaleSerializer())
    .addDeserializer(Locale::class.java, LocaleDeserializer())

internal val DbJsonMapper = ObjectMapper()
    .registerModule(KotlinModule.Builder().build())
    .registerModule(module)
    .configure(SerializationFeature.WRITE_ENUMS_USING_TO_STRING, false)

/**
 * The reified T builds a concrete List<T> type, so elements come back as T instead of generic
 * maps.
 */
internal inline fun <reified T> ObjectMapper.deserialiseList(json: String): List<T> =
    readValue<List<T>>(json, typeFactory.constructCollectionType(List::class.java, T::class.java))

internal inline fun <reified K, reified V> ObjectMapper.readMap(json: String): Map<K, V> =
    readValue(json, object : TypeReference<HashMap<K, V>>() {})

internal fun ObjectMapper.serialiseList(data: List<*>): String = writeValueAsString(data)
