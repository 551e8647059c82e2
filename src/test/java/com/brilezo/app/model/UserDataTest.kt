/*
 * Builds a UserData by reflection, with each field's name as its value, then reads the values back
 * through getters to check copy, equals, hashCode and toString field by field.
 */
package com.brilezo.app.model

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals

/**
 * One test for each job of [UserData]; each field, in declaration order, holds its own name, so
 * a mix-up shows.
 */
class UserDataTest {
    /**
     * This order feeds the single constructor by position, which is how each field receives its
     * own name.
     */
    private val names = UserData::class.java.declaredFields.map { it.name }

    private fun make(values: List<String>) =
        UserData::class.java.constructors.single().newInstance(*values.toTypedArray()) as UserData

    private fun read(user: UserData, name: String) =
        UserData::class.java.methods.single { it.name.removePrefix("get").lowercase() == name }.invoke(user)

    private val user = make(names)

    @Test
    fun holdsEachValueUnderItsNameAndCopiesOnlyTheNamedField() {
        val copy = user.copy(token = "new")
        names.forEach {
            assertEquals(it, read(user, it))
            assertEquals(if (it == "token") "new" else it, read(copy, it))
        }
    }

    @Test
    fun equalityAndHashCoverEveryField() {
        assertEquals(user, make(names))
        assertEquals(user.hashCode(), make(names).hashCode())
        names.indices.forEach { i ->
            val other = make(names.mapIndexed { j, name -> if (i == j) "x" else name })
            assertNotEquals(user, other)
            assertNotEquals(user.hashCode(), other.hashCode())
        }
    }

    @Test
    fun toStringNamesEveryFieldInOrder() =
        assertEquals(names.joinToString(prefix = "UserData(", postfix = ")") { "$it=$it" }, user.toString())
}
