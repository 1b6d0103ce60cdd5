package com.calreren.sdk.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calreren.sdk.box.params.JGONodeAttributeKey
import com.calreren.sdk.ui.FixedSize
import com.calreren.sdk.ui.JGOLayoutGravity
import com.calreren.sdk.ui.RelativeLayout
import com.calreren.sdk.box.Box as SdkBox

/**
 * The children of a flex box, one under the other in list order (the way the box scrolls). Each
 * child's [RelativeLayout] places it: its margin around it, a fixed width or height as given (an
 * automatic one takes the child's own size; without a width a container fills the column), its
 * horizontal gravity across the column; a child with a grow above 0 shares what height the others
 * leave, in proportion to its grow.
 */
@Composable
internal fun FlexLayerContent(box: SdkBox, modifier: Modifier) {
    Column(modifier) {
        for (child in box.getChildren()) {
            // The layout bound to the child's layer once it is drawn; until then the same, read from the box.
            val layout = (child.content as? BaseComposeState)?.getItem() as? RelativeLayout ?: RelativeLayout(child)
            val grow = (child.findAttribute(JGONodeAttributeKey.FLEXBOX_CHILD_ATTR_GROW)?.evaluateIfNeeded() as? Number)?.toFloat() ?: 0f
            var placed = Modifier.padding(layout.margin.left.dp, layout.margin.top.dp, layout.margin.right.dp, layout.margin.bottom.dp)
            // A width the definition leaves out (read as 0) fixes none: the child's layer takes the
            // width it needs, a container all of the column's.
            (layout.width as? FixedSize)?.takeIf { child.context.model.width != null }?.let { placed = placed.width(it.value.dp) }
            (layout.height as? FixedSize)?.let { placed = placed.height(it.value.dp) }
            if (grow > 0f) placed = placed.weight(grow)
            val across = when (layout.horizontal) {
                JGOLayoutGravity.MIDDLE -> Alignment.CenterHorizontally
                JGOLayoutGravity.END -> Alignment.End
                else -> Alignment.Start
            }
            // The child's layer takes at least the space placed here (all of a grow share).
            Box(placed.align(across), propagateMinConstraints = true) {
                renderLayer(child)
            }
        }
    }
}
