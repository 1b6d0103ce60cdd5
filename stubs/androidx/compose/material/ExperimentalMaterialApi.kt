// Stand-in for Compose Material (androidx.compose.material), which no registry here serves.
package androidx.compose.material

/** Marks the swipe and drawer API as experimental; users opt in. */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalMaterialApi
