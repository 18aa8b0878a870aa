package util

import java.util.concurrent.atomic.AtomicInteger

object IdGenerator {
  /**
   * Starts at 0, so the first id is 1. Past Int.MAX_VALUE it wraps to negative.
   */
  private val lastId = AtomicInteger()

  /**
   * Increasing ids, safe from several threads.
   */
  fun next(): Int = lastId.incrementAndGet()
}
