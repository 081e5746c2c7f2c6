@file:JvmName("AppHelpers")
@file:JvmMultifileClass

package app.chat.merge

import android.opengl.GLES20

/**
 * Compiles both shaders and links them into a program on the current GL context. A shader that
 * fails to compile or a program that fails to link throws IllegalStateException with the GL log.
 */
fun linkProgramStrict(vertexSource: String, fragmentSource: String): Int {
    val vertex = compileShaderOrThrow(GLES20.GL_VERTEX_SHADER, vertexSource)
    val fragment = try {
        compileShaderOrThrow(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
    } catch (e: IllegalStateException) {
        GLES20.glDeleteShader(vertex)
        throw e
    }
    val program = GLES20.glCreateProgram()
    GLES20.glAttachShader(program, vertex)
    GLES20.glAttachShader(program, fragment)
    GLES20.glLinkProgram(program)
    // The program keeps what it needs; the shader objects are no longer used.
    GLES20.glDeleteShader(vertex)
    GLES20.glDeleteShader(fragment)
    val status = IntArray(1)
    GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
    if (status[0] != GLES20.GL_TRUE) {
        val log = GLES20.glGetProgramInfoLog(program)
        GLES20.glDeleteProgram(program)
        throw IllegalStateException("GL program link failed: $log")
    }
    return program
}

private fun compileShaderOrThrow(type: Int, source: String): Int {
    val shader = GLES20.glCreateShader(type)
    GLES20.glShaderSource(shader, source)
    GLES20.glCompileShader(shader)
    val status = IntArray(1)
    GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
    if (status[0] != GLES20.GL_TRUE) {
        val log = GLES20.glGetShaderInfoLog(shader)
        GLES20.glDeleteShader(shader)
        throw IllegalStateException("GL shader compile failed: $log")
    }
    return shader
}
