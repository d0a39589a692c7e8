package app.di8

internal object SingletonBindingEight :
        (hh.d_2) -> bg.v_2<Any?> {
    /**
     * Starts from null, so the type argument must stay nullable.
     */
    override fun invoke(scope: hh.d_2): bg.v_2<Any?> = bg.L_2.a(null)
}
