package definitions

/** What listeners are registered for. */
interface Definition
