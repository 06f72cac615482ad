package app.storage

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.zalsatro.geo.utils.GsonHolder

abstract class JsonConverter<T> {

    /**
     * Both directions use the shared Gson instance, so they parse and write with the same
     * settings.
     */
    @TypeConverter
    fun toJson(obj: T): String {
        return GsonHolder.gson.toJson(obj)
    }

    @TypeConverter
    fun fromJson(value: String): T {
        val jsonTypeHolder = object : TypeToken<T>() {}
        val type = jsonTypeHolder.type
        return GsonHolder.gson.fromJson(value, type)
    }
}
