/*
 * Holds one of several unrelated roles in one object: the constructor stores a role number in kind
 * and reuses the fields count and data for that role. The roles are a fixed-size object pool, a
 * stream copier that borrows buffers, a growable char buffer, a 1-based binary heap of TimedTask
 * ordered by time, a recursive JSON value writer, and delegates that pass data and count on to
 * other objects. Each method casts data to the type its role expects, so a method called on an
 * instance built by a constructor for another role throws ClassCastException or
 * NullPointerException. No method changes kind after construction.
 */
package app.serial

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.fragment.app.m0_2
import androidx.room.g0_2
import buffers.ArrayBufferPool
import buffers.BufferPool
import chars.CharBufferConfig
import chars.CharBufferPool
import checks.Checks
import com.android.billingclient.api.b_2
import com.google.android.gms.internal.play_billing.zzp
import com.google.android.gms.internal.play_billing.zzr
import connection.DatabaseConnection
import database.Database
import dates.Timestamps
import io.sentry.ILogger
import io.sentry.c2_2
import io.sentry.i5_2
import io.sentry.util.d_2
import io.sentry.vendor.gson.stream.c_2
import scheduling.TimedTask
import serialization.ObjectSerializer
import androidx.core.util.Pools
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.URI
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicIntegerArray
import kotlin.jvm.functions.Function0

open class DynamicHolder : zzr, Pools.Pool<Any?> {
    @Throws(IOException::class)
    fun writeValue(writer: m0_2, logger: ILogger, value: Any?) {
        // Cast with a nullable type because it is only dereferenced on the null and error paths
        // below.
        val jsonWriter = writer.a as c_2?
        if (value == null) {
            jsonWriter!!.l()
            return
        }
        // A Char is turned into a one-character String so it is written the same way as a String.
        if (value is Char) {
            writer.Z(value.toString())
            return
        }
        if (value is String) {
            writer.Z(value)
            return
        }
        if (value is Boolean) {
            writer.a0(value)
            return
        }
        if (value is Number) {
            writer.Y(value)
            return
        }
        // The Date is formatted from its epoch milliseconds. If formatting fails, the error is
        // logged and the same call used for a null value is made, so the output stays well formed.
        if (value is Date) {
            try {
                writer.Z(Timestamps.format(value.time))
            } catch (e: Exception) {
                logger.d(i5_2.ERROR, "Error when serializing Date", e)
                jsonWriter!!.l()
            }
            return
        }
        if (value is TimeZone) {
            val timeZone: TimeZone = value
            try {
                writer.Z(timeZone.getID())
            } catch (e: Exception) {
                logger.d(i5_2.ERROR, "Error when serializing TimeZone", e)
                jsonWriter!!.l()
            }
            return
        }
        // These values write themselves with the same writer and logger.
        if (value is c2_2) {
            value.serialize(writer, logger)
            return
        }
        // Collection is tested before the arrays. Primitive arrays are boxed into lists because
        // writeArray only takes a Collection; for example, intArrayOf(1, 2) becomes [1, 2], and
        // each element goes back through writeValue as a Number.
        if (value is Collection<*>) {
            writeArray(writer, logger, value)
        } else if (value is BooleanArray) {
            val list: MutableList<Any?> = ArrayList(value.size)
            for (b in value) {
                list.add(b)
            }
            writeArray(writer, logger, list)
        } else if (value is ByteArray) {
            val list: MutableList<Any?> = ArrayList(value.size)
            for (b in value) {
                list.add(b)
            }
            writeArray(writer, logger, list)
        } else if (value is ShortArray) {
            val list: MutableList<Any?> = ArrayList(value.size)
            for (s in value) {
                list.add(s)
            }
            writeArray(writer, logger, list)
        } else if (value is CharArray) {
            val list: MutableList<Any?> = ArrayList(value.size)
            for (c in value) {
                list.add(c)
            }
            writeArray(writer, logger, list)
        } else if (value is IntArray) {
            val list: MutableList<Any?> = ArrayList(value.size)
            for (i in value) {
                list.add(i)
            }
            writeArray(writer, logger, list)
        } else if (value is LongArray) {
            val list: MutableList<Any?> = ArrayList(value.size)
            for (l in value) {
                list.add(l)
            }
            writeArray(writer, logger, list)
        } else if (value is FloatArray) {
            val list: MutableList<Any?> = ArrayList(value.size)
            for (f in value) {
                list.add(java.lang.Float.valueOf(f))
            }
            writeArray(writer, logger, list)
        } else if (value is DoubleArray) {
            val list: MutableList<Any?> = ArrayList(value.size)
            for (d in value) {
                list.add(java.lang.Double.valueOf(d))
            }
            writeArray(writer, logger, list)
        } else if (value.javaClass.isArray) {
            writeArray(writer, logger, (value as Array<*>).asList())
        } else if (value is Map<*, *>) {
            writeMap(writer, logger, value)
        } else if (value is Locale) {
            writer.Z(value.toString())
        } else if (value is AtomicIntegerArray) {
            writeArray(writer, logger, d_2.a(value))
        } else if (value is AtomicBoolean) {
            writer.a0(value.get())
        } else if (value is URI) {
            writer.Z(value.toString())
        } else if (value is InetAddress) {
            // this includes Inet4Address and Inet6Address
            writer.Z(value.toString())
        } else if (value is UUID) {
            writer.Z(value.toString())
        } else if (value is Currency) {
            writer.Z(value.toString())
        } else if (value is Calendar) {
            writeMap(writer, logger, d_2.b(value))
        } else if (value.javaClass.isEnum) {
            writer.Z(value.toString())
        } else {
            // For unknown types, the ObjectSerializer is created lazily in data with count as its
            // argument, and its result goes back into writeValue. Any exception in this block,
            // including a failed cast of data, is logged and replaced by the placeholder text
            // "[OBJECT]".
            try {
                if ((this.data as ObjectSerializer?) == null) {
                    this.data = ObjectSerializer(count)
                }
                writeValue(writer, logger, (data as ObjectSerializer).toSerializable(logger, value))
            } catch (e: Exception) {
                logger.d(i5_2.ERROR, "Failed serializing unknown object.", e)
                writer.Z("[OBJECT]")
            }
        }
    }

    @Throws(IOException::class)
    fun writeMap(writer: m0_2, logger: ILogger, map: Map<*, *>) {
        // Only String keys are written, and each value is looked up again by key. For example,
        // mapOf(1 to "a", "b" to 2) writes only the "b" entry.
        writer.o()
        for (k in map.keys) {
            if (k is String) {
                writer.M(k)
                writeValue(writer, logger, map[k])
            }
        }
        writer.F()
    }

    @Throws(IOException::class)
    fun writeArray(writer: m0_2, logger: ILogger, items: Collection<*>) {
        val jsonWriter = writer.a as c_2
        // opens a JSON array: pushes the array scope and writes '['
        jsonWriter.Z()
        jsonWriter.d()
        // The scope stack grows by doubling when it is full, for example from 32 slots to 64,
        // before the new scope is pushed.
        val stackSize = jsonWriter.c
        val stack = jsonWriter.b
        if (stackSize == stack.size) {
            jsonWriter.b = Arrays.copyOf(stack, stackSize * 2)
        }
        jsonWriter.b[jsonWriter.c++] = 1
        jsonWriter.a.write(91)
        // Each item is written through writeValue, so a nested collection or map gets its own
        // brackets.
        for (item in items) {
            writeValue(writer, logger, item)
        }
        jsonWriter.h(1, 2, ']')
    }

    /**
     * Works last in, first out: with count 3 it returns slot 2 and leaves count at 2. The slot is
     * cleared so the pool keeps no reference to the object it handed out. An empty pool returns
     * null.
     */
    override fun acquire(): Any? {
        val buffer = data as Array<Any?>
        if (count > 0) {
            val objectIndex: Int = --count
            val t: Any? = buffer[objectIndex]
            buffer[objectIndex] = null
            return t
        }
        return null
    }

    /**
     * The duplicate check uses identity (===) over the filled slots only. When the pool is full,
     * the instance is not stored and false is returned.
     */
    override fun release(instance: Any?): Boolean {
        val buffer = data as Array<Any?>
        for (i in 0 until count) {
            if (buffer[i] === instance) {
                throw IllegalStateException("Already in the pool!")
                return false
            }
        }
        if (count < buffer.size) {
            buffer[count] = instance
            count++
            return true
        }
        return false
    }

    /**
     * Reads at most count bytes per call, which is 16384 with the BufferPool constructor, and
     * stops only when read returns -1. The finally block returns the borrowed array to the pool
     * even if reading or writing throws.
     */
    @Throws(IOException::class)
    fun copyStream(inStream: InputStream, outStream: OutputStream) {
        val bufferPool = data as ArrayBufferPool
        val tempBuffer = bufferPool.get(count) as ByteArray
        try {
            var read: Int
            while (inStream.read(tempBuffer, 0, count).also { read = it } != -1) {
                outStream.write(tempBuffer, 0, read)
            }
        } finally {
            bufferPool.put(tempBuffer)
        }
    }

    /**
     * Grows the char buffer unless it has room for more than `size + minimumCapacity` characters.
     */
    fun ensureCapacity(size: Int, minimumCapacity: Int) {
        // Example: size 10, minimumCapacity 5 and array length 12 give required 15. Since 12 <=
        // 15, the array grows to max(15, 20) = 20 and the first 12 chars are kept.
        val required: Int = minimumCapacity + size
        val array = data as CharArray
        if (array.size <= required) {
            val newSize: Int = required.coerceAtLeast(size * 2)
            data = Arrays.copyOf(array, newSize)
        }
    }

    /**
     * Chars are appended at offset count after the capacity check. An empty string returns early,
     * so the buffer is not grown for it.
     */
    fun append(str: String) {
        val len: Int = str.length
        if (len == 0) {
            return
        }
        ensureCapacity(count, len)
        str.toCharArray(data as CharArray, count, 0, str.length)
        count += len
    }

    override fun toString(): String {
        // Only kind 3 returns the buffered chars, from index 0 up to count.
        when (kind) {
            3 -> return String(data as CharArray, 0, count)
            else -> return super.toString()
        }
    }

    /**
     * Needs an instance built with the g0_2 constructor, since data is cast to that type. The
     * Database is wrapped in a new DatabaseConnection on each call.
     */
    fun runOn(looper: Database, token: Int, flags: Int) {
        (data as g0_2).d(
            DatabaseConnection(looper),
            token, flags
        )
    }

    /**
     * Needs an instance built with the b_2 constructor. count, which holds numLoaders, is passed
     * along, and the method returns the same string on every call.
     */
    override fun zza(callback: zzp?): Any? {
        (data as b_2?)!!.j(m0_2(data as b_2?, callback), count)
        return "reconnectIfNeeded"
    }

    /**
     * Meaning depends on the role: number of pooled objects, bytes per read, chars in use, index
     * of the last heap element, or a value passed on to a delegate.
     */
    var count = 0
    var data: Any? = null

    /**
     * The pool size must be positive. All slots start as null, with count 0.
     */
    constructor(size: Int) {
        kind = 7
        if (size <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
            throw NullPointerException()
        }
        data = arrayOfNulls<Any>(size)
    }

    constructor(driver: g0_2, maxPoolSize: Int) {
        kind = 1
        data = driver
        this.count = maxPoolSize

    }

    constructor(cache: b_2, numLoaders: Int) {
        kind = 2
        data = cache
        count = numLoaders
    }

    /**
     * data stays null here, so methods that cast data cannot be used on this instance unless data
     * is set first.
     */
    constructor(size: Int, flags: Int) {
        kind = flags
        count = size
    }

    constructor(kind: Int, tag: Byte) {
        this.kind = kind
    }

    /**
     * The fresh object serves only as the lock that runIfEquals synchronizes on.
     */
    constructor() {
        kind = 6
        data = Any()
    }

    /**
     * count is fixed as the chunk size for copyStream. copyStream casts data to ArrayBufferPool,
     * so it needs a non-null pool of that subtype.
     */
    constructor(bufferPool: BufferPool?) {
        kind = 0
        Checks.checkArgument(true)
        count = 16384
        data = bufferPool
    }

    /**
     * The compare and the block both run while holding the lock on data, so another caller of this
     * method cannot run its block in between. count is not changed here.
     */
    fun runIfEquals(expected: Int, block: Function0<*>): Boolean {
        synchronized(data!!) {
            if (count == expected) {
                block.invoke()
                return true
            }
        }
        return false
    }

    /**
     * The array is offered to the shared pool under the pool's lock. It is added only if the
     * pool's total stays strictly below CharBufferConfig.maxTotalChars; otherwise it is dropped.
     */
    fun recycle() {
        val pool = CharBufferPool.instance
        val buffer = data as CharArray
        synchronized(pool) {
            val totalChars: Int = pool.totalChars
            if (buffer.size + totalChars < CharBufferConfig.maxTotalChars) {
                pool.totalChars = totalChars + buffer.size
                pool.arrays.addLast(buffer)
            }
        }
    }

    /**
     * The heap is 1-based with the parent at k shr 1, so slot 0 is unused and the loop stops once
     * the parent index is 0. For example, k = 5 checks parent 2, then parent 1. Times are compared
     * by subtraction, and an equal time does not move above its parent. Each moved task gets its
     * heapIndex updated so removeFromHeap can find it.
     */
    fun siftUp(j: Int, elem: TimedTask) {
        var k = j
        while (true) {
            val parentIndex: Int = k shr 1
            if (parentIndex == 0) {
                break
            }
            val parent = (data as Array<TimedTask?>)[parentIndex]
            if (elem.time - parent!!.time >= 0L) {
                break
            }
            parent.heapIndex = k
            (data as Array<TimedTask?>)[k] = parent
            k = parentIndex
        }
        (data as Array<TimedTask?>)[k] = elem
        elem.heapIndex = k
    }

    fun removeFromHeap(c: TimedTask) {
        val index = c.heapIndex

        // heapIndex -1 marks a task that is not in the heap, and removing such a task is rejected.
        if (index == -1) {
            val message = "Failed requirement."
            throw IllegalArgumentException(message)
            return
        }

        val heap = data as Array<TimedTask?>
        // count is the index of the last occupied slot, not the number of free slots.
        val lastIndex = count
        val last = heap[lastIndex]!!


        c.heapIndex = -1
        heap[lastIndex] = null
        count--


        if (c === last) return


        // The last element fills the hole. A later time (-1) sifts it down, an earlier time (1)
        // sifts it up, and an equal time keeps the heap order in place.
        val compareResult = when {
            0L == last.time - c.time -> 0
            0L < last.time - c.time -> -1
            else -> 1
        }

        if (compareResult == 0) {
            heap[index] = last
            last.heapIndex = index
            return
        }

        if (compareResult < 0) {
            var k = index
            while (true) {
                val j = k shl 1
                // Picks the child with the earlier time; when the two times are equal, the right
                // child is taken.
                val minChild = when {
                    j + 1 <= count -> {
                        val left = heap[j]!!
                        val right = heap[j + 1]!!
                        if (0L >= right.time - left.time) right else left
                    }

                    j <= count -> {
                        heap[j]!!
                    }

                    else -> break
                }

                // Sifting down stops once the smaller child's time is not earlier than last.time.
                val requirementSatisfied = when {
                    0L == minChild.time - last.time -> 0
                    0L > minChild.time - last.time -> -1
                    else -> 1
                }

                if (requirementSatisfied >= 0) break


                // minChild's stored heapIndex is j or j + 1, which becomes the next hole.
                val nextIndex = minChild.heapIndex
                minChild.heapIndex = k
                heap[k] = minChild

                k = nextIndex
            }

            last.heapIndex = k
            heap[k] = last
        } else {
            siftUp(index, last)
        }
    }

    companion object {
        @JvmStatic
        fun deleteDatabaseFile(fileName: String) {
            // ":memory:" and names that are empty after trimming chars up to ' ' are skipped. A
            // failed delete is logged and not thrown.
            if (fileName.equals(":memory:") || fileName.trim { it <= ' ' }
                    .length == 0) {
                return
            }
            Log.w(
                "SupportSQLite", "deleting the database file: $fileName"
            )
            try {
                SQLiteDatabase.deleteDatabase(File(fileName))
            } catch (x: Exception) {
                // print warning and ignore exception
                Log.w(
                    "SupportSQLite", "delete failed: ", x
                )
            }
        }
    }

    // Selects which of the holder's roles this instance plays
    var kind: Int
}
