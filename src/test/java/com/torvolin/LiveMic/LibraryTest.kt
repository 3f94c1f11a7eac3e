/*
 * Checks two library types. PriorityItem compares by its first number, then its second, so the
 * order is (1,2,d), (1,5,b), (2,0,c), (2,1,a), and equal numbers compare as 0 whatever the
 * strings. MissingDependencyException's message is "Missing" plus the feature's name.
 */
package com.torvolin.LiveMic

import app.controller.MissingDependencyException
import app.sort.PriorityItem
import features.ApiFeature
import org.junit.Assert.assertEquals
import org.junit.Test

class LibraryTest {
    @Test
    fun priorityItemsSortByMajorThenMinorIgnoringNameAndValue() {
        val items = listOf(PriorityItem(2, 1, "a", "x"), PriorityItem(1, 5, "b", "y"), PriorityItem(2, 0, "c", "z"), PriorityItem(1, 2, "d", "w"))
        assertEquals(listOf("d", "b", "c", "a"), items.sortedWith { a, b -> a.compareTo(b) }.map { it.name })
        assertEquals(0, PriorityItem(3, 3, "e", "v").compareTo(PriorityItem(3, 3, "f", "u")))
    }

    @Test
    fun missingDependencyNamesTheFeature() {
        assertEquals("Missing microphone", MissingDependencyException(ApiFeature("microphone")).message)
    }
}
