package app.registry

/**
 * Callers must use the returned holder, which need not be the argument.
 */
interface HolderFactory {
  /**
   * Takes a fresh holder and returns the holder to use.
   */
  fun create(holder: FactoryHolder): FactoryHolder
}
