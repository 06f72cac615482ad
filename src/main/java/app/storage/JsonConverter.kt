package app.storage

import androidx.room.TypeConverter
import com.zalsatro.geo.utils.GsonHolder
import java.lang.reflect.ParameterizedType

abstract class JsonConverter<T> {

    /**
     * Both directions use the shared Gson instance, so they parse and write with the same
     * settings.
     */
    @TypeConverter
    fun toJson(obj: T): String {
        return GsonHolder.gson.toJson(obj)
    }

    /**
     * The type comes from the subclass's generic superclass, as in ListJsonConverter, so
     * subclasses must extend this directly with a concrete type argument.
     */
    @TypeConverter
    fun fromJson(value: String): T {
        val type = (this.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        return GsonHolder.gson.fromJson(value, type)
    }
}
