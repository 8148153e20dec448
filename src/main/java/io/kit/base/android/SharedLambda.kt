package io.kit.base.android

// No-op callback taking a key and two values.
object SharedLambda : (String, Any?, Any?) -> Unit{
    /**
     * A single shared instance, for callers that require a callback but expect no effect.
     */
    override fun invoke(key: String, value: Any?, extra: Any?) = Unit
}
