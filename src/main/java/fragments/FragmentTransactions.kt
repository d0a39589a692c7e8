package fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import extensions.tagOf
import kotlin.reflect.KClass

/** The tag a fragment of this class is added under, so that findFragmentByTag finds it again. */
fun KClass<out Fragment>.fragmentTag(): String = tagOf

/** Puts [fragment] into the container [containerId], replacing what it held, under its class's tag. */
fun FragmentManager.commitFragment(containerId: Int, fragment: Fragment) {
    beginTransaction().replace(containerId, fragment, fragment::class.fragmentTag()).commit()
}

/** Adds [fragment] to the container [container], under its class's tag. */
fun FragmentManager.addFragment(container: Int, fragment: Fragment) {
    beginTransaction().add(container, fragment, fragment::class.fragmentTag()).commit()
}
