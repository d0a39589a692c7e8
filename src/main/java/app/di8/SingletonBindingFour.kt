package app.di8

import app.threading.UseCaseFactory

internal object SingletonBindingFour :
        (hh.d_2) -> Yf.M_2 {
    /**
     * Calls UseCaseFactory.io() on each invoke instead of looking it up in the scope.
     */
    override fun invoke(scope: hh.d_2): Yf.M_2 =
            Yf.N_2.a(
        UseCaseFactory.io())
}
