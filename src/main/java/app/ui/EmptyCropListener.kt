package app.ui

/**
 * Both overrides do nothing, so it can be passed where a listener is required.
 */
class EmptyCropListener : z1.c_2 {
    override fun a() = Unit

    override fun b() = Unit
}
