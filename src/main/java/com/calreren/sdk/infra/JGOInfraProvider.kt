package com.calreren.sdk.infra

/** A source of the app's locale settings, as the expression evaluator holds it. */
interface JGOInfraProvider
