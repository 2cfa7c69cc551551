/*
 * Backs a RecyclerView file browser that starts in external storage and lists non-hidden
 * subdirectories and .json files, sorted by name. Tapping a directory replaces the list with its
 * contents, and the ".." entry returns to the parent. Tapping a file toggles it as the single
 * selection, kept in the public selectedPosition, which callers read through getItem. Each
 * directory load clears the selection and rebinds all rows.
 */
package com.dortevan.reuters.views

import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dortevan.reuters.cnjp.R
import java.io.File
import java.io.FileFilter

class FileBrowserAdapter : RecyclerView.Adapter<FileBrowserAdapter.FileViewHolder>() {
    /**
     * Sentinel entry for moving up; onClick recognises it by comparing paths, and it is left out
     * at the storage root so browsing cannot go above it.
     */
    private val rootPath = ".."
    // Where EXTERNAL_STORAGE is not set in the environment, the framework's external storage path.
    private val externalStorage: String? = System.getenv("EXTERNAL_STORAGE") ?: Environment.getExternalStorageDirectory().path
    private val entries = mutableListOf<File>()
    private var currentPath: String? = null

    /**
     * Int.MIN_VALUE means nothing is selected; getItem returns null for it.
     */
    var selectedPosition = Int.MIN_VALUE

    init{
        loadDirectory(externalStorage!!)
    }

    private class JsonFileFilter : FileFilter {
        override fun accept(file: File): Boolean {
            // Accepts any name ending in .json, plus directories whose names do not start with a
            // dot; other files and hidden directories are dropped.
            return !(file.name.endsWith(".json") == false && (!file.isDirectory || file.name.startsWith(".") == true))
        }
    }

    class FileNameComparator : Comparator<File> {
        override fun compare(o1: File?, o2: File?): Int {
            return compareValues(o1?.name, o2?.name)
        }
    }

    private fun loadDirectory(dirpath: String) {
        // listFiles returns null when the path cannot be listed, leaving only the ".." entry (or
        // nothing at the root).
        val files = File(dirpath).listFiles(JsonFileFilter())

        entries.clear()
        selectedPosition = Int.MIN_VALUE

        if (!TextUtils.equals(dirpath, externalStorage)) {
            entries.add(File(rootPath))
        }
        files?.run {
            // Only the directory contents are sorted, so ".." added earlier stays first.
            if (size > 1) sortWith(FileNameComparator())
            entries.addAll(files)
        }
        currentPath = dirpath
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = entries.size

    /**
     * Any index outside the list, including the no-selection value, yields null instead of
     * throwing.
     */
    fun getItem(position: Int) = try{ entries[position] } catch(e : Exception){ null }

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) = holder.bind(entries[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder =
            FileViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.file_list_item_view, parent, false))

    inner class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val icon: ImageView = itemView.findViewById<ImageView>(R.id.icon)!!
        private val title: TextView = itemView.findViewById<TextView>(R.id.title)!!

        init {
            itemView.setOnClickListener(this)
        }

        private fun setHighlighted(selected: Boolean){
            if(selected)
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, android.R.color.holo_orange_light))
            else
                itemView.background = null
        }

        fun bind(fileOrDir: File) {
            title.text = fileOrDir.name
            icon.setImageDrawable(ContextCompat.getDrawable(itemView.context,
                when (fileOrDir.isDirectory) {
                    true -> { R.drawable.ic_folder
                    }
                    false -> { R.drawable.ic_json
                    }
                }
            ))
            // Rows are highlighted by comparing positions, so a full rebind is needed to clear the
            // old highlight.
            setHighlighted(selectedPosition == adapterPosition)
        }

        override fun onClick(v: View) {
            // Clicks during a pending layout have no adapter position and are ignored.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val fileOrDir = entries[adapterPosition]
            if(fileOrDir.isDirectory){
                // For "..", the parent of the current directory is loaded, not the literal ".."
                // path.
                val nextpath = if(rootPath == fileOrDir.path) { File(currentPath).parent } else { fileOrDir.path }
                loadDirectory(nextpath)
            } else {
                // Tapping the selected file again deselects it; tapping another moves the
                // selection.
                selectedPosition = if(selectedPosition != adapterPosition) adapterPosition else Int.MIN_VALUE
                notifyDataSetChanged()
            }
        }
    }
}
