/*
 * Parses a JSON array into a list of configClass elements for workers whose config arrives as a
 * list. Without the collection type, Java erasure would leave Jackson no element type, and it
 * would build generic maps instead of CONFIG objects.
 */
package com.altetec.polagram.task

import android.content.Context
import androidx.work.WorkerParameters
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import java.io.InputStream

abstract class BaseConfigListHolderImportWorker<CONFIG>(context: Context, parameters: WorkerParameters) : BaseConfigImportWorker<List<CONFIG>>(context, parameters) {
    protected abstract val configClass: Class<CONFIG>

    @Throws(IOException::class)
    override fun readConfig(stream: InputStream): List<CONFIG> {
        val mapper = ObjectMapper()
        return mapper.readValue<List<CONFIG>>(
            stream,
            mapper.typeFactory.constructCollectionType(MutableList::class.java, configClass)
        )
    }
}
