/*
 * Deep-copies an object by writing it with ObjectOutputStream into a byte array and reading it
 * back, so the object and everything it references must be Serializable.
 */
package app.util

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object ObjectCloner {
    fun deepCopy(item: Any): Any {
        val copy: Any
        val baos = ByteArrayOutputStream()
        val oos = ObjectOutputStream(baos)
        oos.writeObject(item)
        val bais = ByteArrayInputStream(baos.toByteArray())
        val ois = ObjectInputStream(bais)
        copy = ois.readObject() as Any
        return copy
    }
}
