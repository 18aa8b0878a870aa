package app.registry

/**
 * create returns the very instance it receives; nothing is wrapped or replaced.
 */
object DefaultHolderFactory : HolderFactory {
  /**
   * Uses the holder it is handed.
   */
  override fun create(holder: FactoryHolder): FactoryHolder = holder
}
