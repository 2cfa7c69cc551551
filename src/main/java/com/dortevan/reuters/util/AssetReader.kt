package com.dortevan.reuters.util

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader

object AssetReader {
    fun readAssetText(context: Context, fileName: String): String {
        val stream = context.assets.open(fileName)
        // Decodes as UTF-8. Every line, the last included, gets a "\n" terminator, so "\r\n"
        // endings come out as "\n".
        val reader = BufferedReader(InputStreamReader(stream, "UTF-8"))

        val builder = StringBuilder()

        var line: String? = reader.readLine()
        while (line != null) {
            builder.append(line)
            builder.append("\n")
            line = reader.readLine()
        }

        reader.close()
        stream.close()

        return builder.toString()
    }
}
