// Stand-in for the list helpers that the packages call: hands on to Kotlin's own lists.
package l9

object u_2 {
  fun <T> e(element: T): MutableList<T> = mutableListOf(element)

  fun <T> n(): MutableList<T> = mutableListOf()
}
