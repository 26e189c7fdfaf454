/*
 * Step for "text()": it clears the collector, then for each context node in order appends the
 * string of every direct text child of element nodes to the collector's items. The results are
 * plain strings rather than nodes, and there can be many, so isMultiValued is true.
 */
package app.xpath.filter;

import java.util.Enumeration;
import java.util.Vector;

import app.xpath.ElementNode;
import app.xpath.Node;
import app.xpath.NodeCollector;
import app.xpath.TextNode;
import app.xpath.XPathContext;

/**
 * Evaluate "any text children of current element" ("text()").
 */
public class TextStep extends Step
{
  public static final TextStep INSTANCE = new TextStep ();

  @Override
  public void evaluate (StepContext context)
  {
    XPathContext _context = (XPathContext) context;
    Vector contextNodes = _context.nodes;
    NodeCollector collector = _context.collector;
    collector.clear ();
    Enumeration e = contextNodes.elements ();
    while (e.hasMoreElements ())
    {
      Object contextNode = e.nextElement ();
      // Context nodes that are not elements are skipped without error, unlike the predicates,
      // which throw.
      if (contextNode instanceof ElementNode)
      {
        for (Node child = ((ElementNode) contextNode).firstChild; child != null; child = child.nextSibling)
        {
          if (child instanceof TextNode)
          {
            collector.items.addElement (((TextNode) child).text ());
          }
        }
      }
    }
  }

  @Override
  public boolean isMultiValued ()
  {
    return true;
  }

  @Override
  public String toString ()
  {
    return "text()";
  }
}
