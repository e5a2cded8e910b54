/*
 * A section-header list item compared by its label. Its title property returns that same label.
 */
package app.calls

class HeaderItem(val label: String) : MutableStateHolder {
    val title: String get() = label

    override fun equals(other: Any?): Boolean = other === this || other is HeaderItem && label == other.label
    override fun hashCode(): Int = label.hashCode()
    override fun toString(): String = "Header(label=$label)"
}
