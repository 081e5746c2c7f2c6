/*
 * Uploads for the replacement of the app's server (not the real service): presigned upload URLs (`MediaApi`) that point
 * at this replacement, which takes the file (a storage form POST or a PUT), confirms it and serves it back under its
 * key (the app builds the address from `ServerAddress`); the single-part upload; the editor's audio tracks
 * (`EditorAudioApi`), which are the audio files users uploaded.
 */
package vync.server

class StoredFile(val id: String, val key: String, val owner: String, val fileType: String, var contentType: String, val filename: String) {
    var bytes: ByteArray? = null
    var confirmed = false
    var usage = 0
    val createdAt: String = timestamp()
}

class MediaState {
    /** Files by asset id; their key is `uploads/<asset id>/<file name>`. */
    val files = linkedMapOf<String, StoredFile>()
}

val Store.media: MediaState get() = area("media") { MediaState() }

val Media = Area { r ->
    val s = r.store

    fun Call.base() = "${ctx.scheme()}://${ctx.host()}"
    fun safeName(name: String) = name.substringAfterLast('/').replace(Regex("[^A-Za-z0-9._-]"), "_").ifEmpty { "file" }

    fun Call.newFile(owner: Account, filename: String, fileType: String, contentType: String): StoredFile {
        val id = s.newId()
        return StoredFile(id, "uploads/$id/${safeName(filename)}", owner.id, fileType, contentType, filename).also { s.media.files[id] = it }
    }

    r.post("media/presigned/get_upload_urls_bulk/") {
        val owner = me
        val files = body.list("files").orEmpty().filterIsInstance<Map<*, *>>().map { Body(it.mapKeys { e -> e.key.toString() }) }
        if (files.isEmpty()) fail(400, "files_required", "files: This field is required.")
        mapOf("results" to files.map { f ->
            val file = newFile(owner, f.text("filename"), f.text("file_type"), f.text("content_type"))
            mapOf("filename" to file.filename, "file_type" to file.fileType, "asset_id" to file.id, "url" to "${base()}/uploads",
                "fields" to mapOf("key" to file.key, "Content-Type" to file.contentType), "key" to file.key, "success" to true,
                "error" to null, "error_code" to null, "limits" to null)
        })
    }

    r.post("media/presigned/confirm_upload_bulk/") {
        val owner = me
        mapOf("results" to body.list("assets").orEmpty().filterIsInstance<Map<*, *>>().map { a ->
            val id = a["asset_id"].toString()
            val file = s.media.files[id]?.takeIf { it.owner == owner.id && it.bytes != null }
            file?.confirmed = true
            mapOf("asset_id" to id, "status" to if (file != null) "confirmed" else "failed",
                "processing_status" to if (file != null) "completed" else null)
        })
    }

    r.post("media/upload/") {
        val upload = ctx.uploadedFile("file") ?: fail(400, "file_required", "file: No file was submitted.")
        val type = upload.contentType() ?: "application/octet-stream"
        val file = newFile(me, upload.filename(), type.substringBefore('/'), type)
        file.bytes = upload.content().readAllBytes()
        file.confirmed = true
        Answer(201, mapOf("url" to "${base()}/${file.key}"))
    }

    // The storage side: a form POST with the key (as the app's presigned upload sends it), or a PUT to the key.
    fun store(key: String?, bytes: ByteArray, contentType: String?) {
        val file = s.media.files.values.firstOrNull { it.key == key } ?: fail(403, "AccessDenied", "No upload was granted for this key.")
        file.bytes = bytes
        contentType?.let { file.contentType = it }
    }
    r.post("/uploads") {
        val upload = ctx.uploadedFile("file") ?: fail(400, "file_required", "No file part.")
        store(ctx.formParam("key"), upload.content().readAllBytes(), ctx.formParam("Content-Type") ?: upload.contentType())
        Unit
    }
    r.put("/uploads/{id}/{name}") {
        store("uploads/${path("id")}/${path("name")}", ctx.bodyAsBytes(), ctx.contentType())
        Unit
    }
    r.app.get("/uploads/{id}/{name}") { ctx ->
        val file = synchronized(s) { s.media.files[ctx.pathParam("id")]?.takeIf { it.bytes != null } }
        if (file == null) ctx.status(404) else ctx.contentType(file.contentType).result(file.bytes!!)
    }

    // The editor's audio library: uploaded audio files.
    r.get("media/editor-audio/") {
        val search = query("search")
        val tracks = s.media.files.values.filter { f ->
            f.bytes != null && (f.fileType == "audio" || f.contentType.startsWith("audio/")) &&
                (search == null || f.filename.contains(search, true))
        }.sortedByDescending { if (query("ordering")?.contains("usage") == true) it.usage else 0 }
        val offset = query("offset")?.toIntOrNull() ?: 0
        val limit = query("limit")?.toIntOrNull() ?: 20
        val page = tracks.drop(offset).take(limit)
        mapOf("count" to tracks.size, "next" to null, "previous" to null, "results" to page.map { f ->
            mapOf("id" to f.id, "title" to f.filename.substringBeforeLast('.'), "duration" to 0.0,
                "artist_name" to s.accounts[f.owner]?.fullName, "source_url" to null, "license_type" to null, "genre" to null,
                "mood" to null, "tags" to emptyList<String>(), "usage_count" to f.usage, "is_featured" to false,
                "url" to "${base()}/${f.key}", "created_at" to f.createdAt)
        })
    }
    r.post("media/editor-audio/{id}/record_usage/") {
        (s.media.files[path("id")] ?: notFound("Track not found.")).usage++
        Unit
    }
}
