package com.welnolin.idcheckio.sdk.bean

/**
 * What the SDK captures in a step: a [DocumentType] or a [DocumentStepType].
 */
interface IDocumentType
