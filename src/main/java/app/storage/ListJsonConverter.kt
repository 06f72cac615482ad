/*
 * Room converters that store a list as a JSON array string and read it back with Gson one element
 * at a time.
 */
package app.storage

import androidx.room.TypeConverter
import com.google.gson.JsonParser
import com.zalsatro.geo.utils.GsonHolder
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class ListJsonConverter<T> {

    @TypeConverter
    fun toJson(list: List<T?>): String {
        return GsonHolder.gson.toJson(list)
    }

    @TypeConverter
    fun fromJson(value: String): List<T> {
        var type: Type? = null
        // The element type is the subclass's type argument, so a subclass declared as
        // ListJsonConverter<Foo> parses every element as Foo.
        val superClass = this.javaClass.genericSuperclass as ParameterizedType?
        if (superClass != null) {
            type = superClass.actualTypeArguments?.get(0)
        }
        val result = ArrayList<T>()
        JsonParser().parse(value).asJsonArray.forEach {
            result.add(GsonHolder.gson.fromJson(it, type))
        }
        return result
    }
}
