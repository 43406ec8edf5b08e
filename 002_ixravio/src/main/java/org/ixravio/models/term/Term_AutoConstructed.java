package org.ixravio.models.term;

/**
 * The <code>Term_AutoConstructed</code> class is a <code>Term</code>
 * whose <code>name()</code>, <code>coefficient()</code> and
 * <code>variable_value()</code> methods are written out as source code.<p>
 * These terms are automatically generated and inserted into a model by
 * the <code>TermModelSealerTool</code>.
 *
 * @see TermModel
 * @see TermModelSealerTool
 */
public abstract class Term_AutoConstructed extends Term {
}
