/*
 * Launches one scene with two replicators over three items each, then checks the drawn copies and
 * the layer state each replicator gets. The first has no layout and reads its item through
 * replicantData. The second uses a two-column layout and reads replicantIndex, so its texts count
 * from 0.
 */
package com.calreren.sdk.ui.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import com.calreren.sdk.box.JGOReplicatorBox
import com.calreren.sdk.ui.compose.LayerSemantics.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A replicator of a scene copies its template once per item of its data and draws the copies as a
 * list, or as a grid when its column layout has more than one column; each copy reads its item.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReplicatorLayersTest {
    @Test
    fun replicatorsDrawAListAndAGridOfTheirData() {
        val (activity, root) = LayerSemantics.launch("""
            {"name": "replicas", "last_modified": 3,
             "root_box": {"type": "box", "width": "100%", "height": "100%", "children": [
                 {"type": "replicator", "width": 300, "height": 200, "data": ["a", "b", "c"], "spacing": 4,
                  "children": [{"type": "text", "text": "^'row ' + replicantData", "height": 20}]},
                 {"type": "replicator", "top": 220, "width": 300, "height": 200, "layout": "column", "columns": 2,
                  "data": ["x", "y", "z"], "children": [{"type": "text", "text": "^'cell ' + replicantIndex", "height": 20}]}
             ]}}
        """)
        // Takes the root's two children in declaration order: list first, grid second.
        val (list, grid) = root.childBoxes.map { it as JGOReplicatorBox }
        // Copies get their layers asynchronously, so the test waits until every replica of both
        // replicators has content.
        LayerSemantics.waitFor("the replicas to draw") { (list.replicas.values + grid.replicas.values).all { it.content != null } }
        val texts = LayerSemantics.nodes(activity).mapNotNull { it.text() }
        // Depth-first order puts all list rows before the grid cells; within each replicator,
        // copies follow data order.
        assertEquals(listOf("row a", "row b", "row c", "cell 0", "cell 1", "cell 2"), texts)

        assertTrue((list.content as JGOReplicatorViewState).lazyListState is LazyListState)
        val gridState = grid.content as JGOReplicatorViewState
        // With columns 2 the field named lazyListState holds a LazyGridState, and maxColumns
        // carries the column count.
        assertTrue(gridState.lazyListState is LazyGridState)
        assertEquals(2, gridState.maxColumns.value)
    }
}
