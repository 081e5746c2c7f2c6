/*
 * Verification for the replacement of the app's server (not the real service): the badge types one can apply for, a
 * request with its documents (uploaded to this replacement's storage, or sent in one part), its status, and cancelling
 * it (`VerificationApi`). No reviewer is here: a request stays pending until it is cancelled.
 */
package vync.server

private class VerificationRequest(val id: String, val user: String, val typeId: Int, val details: Map<String, Any?>) {
    var status = "pending"
    val documents = mutableListOf<Map<String, Any?>>()
}

private class VerificationState {
    val requests = mutableListOf<VerificationRequest>()
}

private fun Store.verification() = area("verification") { VerificationState() }

val Verification = Area { r ->
    val s = r.store
    // The badge types: id, name, category and the documents each asks for.
    val types = listOf(
        mapOf("id" to 1, "name" to "Creator", "category" to "individual", "description" to "For people who make content.", "required_documents" to listOf("government_id")),
        mapOf("id" to 2, "name" to "Public figure", "category" to "individual", "description" to "For people in the news.", "required_documents" to listOf("government_id", "press_coverage")),
        mapOf("id" to 3, "name" to "Brand", "category" to "company", "description" to "For companies and their products.", "required_documents" to listOf("business_license")),
    )

    fun current(a: Account) = s.verification().requests.lastOrNull { it.user == a.id && it.status == "pending" }
    fun request(call: Call) = s.verification().requests.firstOrNull { it.id == call.path("id") && it.user == call.me.id }
        ?: notFound("Request not found.")

    r.get("verification/types/") { mapOf("results" to types) }
    r.get("verification/requests/status/") {
        val req = current(me)
        mapOf(
            "current_request" to req?.let {
                mapOf("id" to it.id, "status" to it.status, "document_count" to it.documents.size,
                    "verification_type_name" to types.first { t -> t["id"] == it.typeId }["name"])
            },
            "can_apply_at" to null, "badge" to null,
        )
    }
    r.post("verification/requests/") {
        val typeId = body.int("verification_type_id") ?: fail(400, "verification_type_id_required", "verification_type_id: This field is required.")
        if (types.none { it["id"] == typeId }) fail(400, "invalid_type", "Unknown verification type.")
        if (current(me) != null) fail(400, "request_pending", "You already have a pending request.")
        val req = VerificationRequest(s.newId(), me.id, typeId, body.map)
        s.verification().requests += req
        Answer(201, mapOf("id" to req.id))
    }
    r.post("verification/requests/{id}/document_upload_url/") {
        request(this)
        val id = s.newId()
        val file = StoredFile(id, "uploads/$id/${body.text("filename").substringAfterLast('/')}", me.id, "document", body.text("content_type"), body.text("filename"))
        s.media.files[id] = file
        mapOf(
            "url" to "${ctx.scheme()}://${ctx.host()}/uploads", "fields" to mapOf("key" to file.key, "Content-Type" to file.contentType),
            "key" to file.key, "max_file_size" to 10L * 1024 * 1024,
        )
    }
    r.post("verification/requests/{id}/attach_document/") {
        val req = request(this)
        val key = body.text("key")
        s.media.files.values.firstOrNull { it.key == key && it.owner == me.id && it.bytes != null } ?: fail(400, "not_uploaded", "The document was not uploaded.")
        val documentId = s.newId()
        req.documents += mapOf("id" to documentId, "type" to body.text("document_type"), "key" to key)
        mapOf("message" to "Document attached.", "document_id" to documentId)
    }
    r.post("verification/requests/{id}/upload_document/") {
        val req = request(this)
        val upload = ctx.uploadedFile("file") ?: fail(400, "file_required", "file: No file was submitted.")
        req.documents += mapOf("id" to s.newId(), "type" to ctx.formParam("document_type"), "name" to upload.filename())
        Unit
    }
    r.post("verification/requests/{id}/cancel/") {
        val req = request(this)
        if (req.status != "pending") fail(400, "not_pending", "Only a pending request can be cancelled.")
        req.status = "cancelled"
        Unit
    }
}
