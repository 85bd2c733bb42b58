package unnamed

/** A position was chosen in a list (the category pop grid). */
interface OnSelectListener {
    fun onSelect(position: Int)
}

/** A category was chosen in the category pop grid. */
interface OnCategorySelectListener : OnSelectListener

/** A gender was chosen (null: none). */
interface GenderListener {
    fun onGenderSelected(gender: String?)
}

/** An age was chosen (null: none). */
interface AgeSelectListener {
    fun onAgeSelected(age: String?)
}
