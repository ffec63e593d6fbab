/*
 * Lets Room store a MediaPipe Embedding as a JSON array of its float values and rebuild it on
 * read. Null maps to null in both directions.
 */
package com.dalsadex.data.converter

import androidx.room.TypeConverter
import com.google.mediapipe.tasks.components.containers.Embedding
import org.json.JSONArray
import org.json.JSONException
import java.util.Optional

class EmbeddingConverter {

    // Преобразование Embedding в строку (JSON)
    @TypeConverter
    fun fromEmbedding(embedding: Embedding?): String? {
        if (embedding == null) return null
        val jsonArray = JSONArray()
        // Each float becomes one array element, so [0.5, 0.25] is stored as "[0.5,0.25]".
        for (i in embedding.floatEmbedding().indices) {
            jsonArray.put(embedding.floatEmbedding()[i])
        }
        return jsonArray.toString()
    }

    // Преобразование строки (JSON) в Embedding
    @TypeConverter
    fun toEmbedding(embeddingString: String?): Embedding? {
        if (embeddingString == null) return null
        try {
            val jsonArray = JSONArray(embeddingString)
            val floatArray = FloatArray(jsonArray.length())
            for (i in floatArray.indices) {
                // JSONArray reads the number as a double, which is narrowed back to float.
                floatArray[i] = jsonArray.getDouble(i).toFloat()
            }
            // Rebuilds the embedding from the float values alone, with an empty quantized array,
            // head index 0 and no head name.
            return Embedding.create(floatArray,ByteArray(0),0, Optional.empty())
        } catch (e: JSONException) {
            // Malformed JSON yields null instead of an exception, so a bad stored value loads as a
            // missing embedding.
            e.printStackTrace()
            return null
        }
    }
}
