/*
 * Saves images into the shared MediaStore images collection, either as a Bitmap compressed to JPEG
 * at quality 100 or as bytes streamed from a URL by the private download. Apart from
 * saveBitmap2Gallery before Q, each saver inserts a row, opens an output stream on the returned
 * Uri and closes it with use; a null Uri or stream gives false. The variants ending in 2 name the
 * row by the current time and put it under DCIM/Camera. On Q and later they set IS_PENDING and
 * clear it once writing ends.
 */
package com.obvario.quanwu.app.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

object PhotoUtils {

    @Throws(IOException::class)
    fun saveBitmap2Gallery(context: Context, bitmap: Bitmap): Boolean {
        // From Q on the bitmap goes through a new MediaStore row; older releases use the legacy
        // insertImage helper with a fixed title and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val pic = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ContentValues()
            )
            // A null row Uri or a null stream returns false; use closes the stream after compress,
            // also when it throws.
            pic?.run {
                context.contentResolver.openOutputStream(this)?.use { op ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, op)
                } ?: return false
            } ?: return false
        } else {
            MediaStore.Images.Media.insertImage(
                context.contentResolver,
                bitmap,
                "title",
                "desc"
            )
        }

        return true
    }

    @Throws(IOException::class)
    fun saveFile2Gallery(context: Context, url: String): Boolean {
        // The row gets empty ContentValues, so no name, type or folder is set here; only the
        // downloaded bytes fill it.
        val pic = context.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues()
        )
        pic?.run {
            // Returns download's own result; an IOException from it propagates to the caller after
            // use closes the stream.
            return context.contentResolver.openOutputStream(this)
                ?.use { op ->
                    download(url, op)
                } ?: false
        }
        return false
    }

    @Throws(IOException::class)
    fun saveFile2Gallery2(context: Context, url: String): Boolean {
        // The display name is the current time in milliseconds written as digits.
        val name = System.currentTimeMillis().toString()
        val relativePath = Environment.DIRECTORY_DCIM + "/Camera"
        val contentValues = ContentValues()
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, name)
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // RELATIVE_PATH and IS_PENDING are only set from Q on; the pending flag hides the row from
        // other apps while the bytes are written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, true)
        }

        val pic = context.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        )
        pic?.let { imageUri ->

            val filePath =
                getFilePathFromContentUri(imageUri, context.contentResolver)
            return context.contentResolver.openOutputStream(imageUri)
                ?.use { op ->
                    val saved = try {
                        download(url, op)
                    } finally {
                        // Cleared whether or not download succeeded or threw, so the row becomes
                        // visible either way.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            contentValues.put(MediaStore.MediaColumns.IS_PENDING, false)
                            // Publish the entry so it becomes visible to other apps
                            context.contentResolver.update(imageUri, contentValues, null, null)
                        }
                    }
                    // The scanner is asked to index the file path only when download returned true
                    // and a path was found.
                    if (saved) {
                        filePath?.let {
                            context.sendBroadcast(
                                Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(File(it))
                                )
                            )
                        }
                    }
                    saved
                } ?: false
        }
        return false
    }

    /**
     * Reads the DATA column of the cursor's first row and closes the cursor; a null Uri or a null
     * cursor returns null.
     */
    fun getFilePathFromContentUri(
        contentUri: Uri?,
        contentResolver: ContentResolver
    ): String? {
        val filePath: String
        val filePathColumn = arrayOf(MediaStore.MediaColumns.DATA)
        val cursor =
            contentUri?.let {
                contentResolver.query(
                    it, filePathColumn, null,
                    null, null
                )
            }

        cursor?.run {

            moveToFirst()
            filePath = getString(getColumnIndex(filePathColumn[0]))
            close()
            return filePath
        } ?: return null
    }

    /**
     * Follows the same naming, folder and pending steps as saveFile2Gallery2, but writes the
     * compressed bitmap and sends no scanner broadcast.
     */
    @Throws(IOException::class)
    fun saveBitmap2Gallery2(context: Context, bitmap: Bitmap): Boolean {
        val name = System.currentTimeMillis().toString()
        val relativePath = Environment.DIRECTORY_DCIM + "/Camera"
        val contentValues = ContentValues()
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, name)
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, true)
        }

        val pic = context.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        )
        pic?.run {
            context.contentResolver.openOutputStream(this)
                ?.use { op ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, op)
                    // The flag is cleared inside use, after compress returns and before the stream
                    // is closed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        contentValues.put(MediaStore.MediaColumns.IS_PENDING, false)
                        // Publish the entry so it becomes visible to other apps
                        context.contentResolver.update(this, contentValues, null, null)
                    }
                } ?: return false
        } ?: return false
        return true
    }

    /**
     * Copies a GET body into os in 2048-byte chunks with a 5 s connect timeout. Any status other
     * than 200 returns false before anything is written. os is flushed but left open for the
     * caller to close; the connection is disconnected.
     */
    @Throws(IOException::class)
    private fun download(url: String, os: OutputStream): Boolean {
        var `is`: InputStream?
        val urlc = URL(url).openConnection() as HttpURLConnection
        urlc.requestMethod = "GET"
        urlc.connectTimeout = 5000

        // Reading responseCode sends the request, so connect and read failures surface here as an
        // IOException.
        if (urlc.responseCode == HttpURLConnection.HTTP_OK) {
            `is` = urlc.inputStream
        } else {
            urlc.disconnect()
            return false
        }
        // use closes the input stream when the copy ends or throws.
        `is`.use { input ->
            val buff = ByteArray(2048)
            var len: Int = -1
            // read returns -1 at end of stream; each chunk is written with its real length, which
            // can be under 2048.
            while (
                (input.read(buff)
                    .also { len = it }) != -1
            ) {
                os.write(buff, 0, len)
            }
            os.flush()
        }
        urlc.disconnect()

        return true
    }
}
