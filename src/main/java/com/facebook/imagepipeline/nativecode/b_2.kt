package com.facebook.imagepipeline.nativecode

object b_2 {

    /** Whether a refused removal says the room doesn't let co-hosts remove people (a 403 from the kick call). */
    @JvmStatic
    fun E(httpStatus: Int?, errorBody: String?): Boolean = httpStatus == 403
}
