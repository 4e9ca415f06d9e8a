/*
 * One mapper is built once and reused for every call, and getInstance never returns null despite
 * its nullable type.
 */
package common.utils

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * JSON reading and writing through one shared Jackson mapper; unknown fields are ignored.
 */
class JsonUtils private constructor() {
    private val mapper = ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    /** The value read from json, or null when json does not fit the type. */
    fun <T> fromJson(json: String?, type: TypeReference<T>): T? =
        try {
            // A null json gives null without parsing; any parse or type error also yields null, so
            // callers cannot tell bad JSON from none.
            json?.let { mapper.readValue(it, type) }
        } catch (e: Exception) {
            null
        }

    /**
     * Unlike fromJson, write errors reach the caller.
     */
    fun toJson(value: Any?): String = mapper.writeValueAsString(value)

    companion object {
        private val instance = JsonUtils()

        @JvmStatic
        fun getInstance(): JsonUtils? = instance
    }
}
