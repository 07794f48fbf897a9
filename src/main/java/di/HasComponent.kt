/*
 * Lets a host hand out its component; MainActivity returns its ScreenComponent through it.
 */
package di

interface HasComponent<T> {
    fun getComponent(): T
}
