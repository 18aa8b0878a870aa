package app.registry

import util.IdGenerator

abstract class FactoryHolder {
  companion object {
    private var factory: HolderFactory = DefaultHolderFactory

    // Hands a fresh holder to the current factory, which returns the holder to use.
    fun create(): FactoryHolder = factory.create(DefaultHolder())
  }

  /**
   * Each holder, including one the factory replaces, takes the next generated id when constructed.
   */
  private val sourceId: Int = IdGenerator.next()

  private class DefaultHolder : FactoryHolder()
}
