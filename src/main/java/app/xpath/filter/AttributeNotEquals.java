/*
 * Predicate that pushes TRUE onto the context's sink at the first direct text child of the current
 * element whose text differs from attributeName, and FALSE otherwise. An element with no text
 * children, or whose text children all equal the value, yields FALSE; a non-element current value
 * raises XPathException.
 */
package app.xpath.filter;

import com.hp.hpl.sparta.xpath.XPathException;

import app.xpath.ElementNode;
import app.xpath.Node;
import app.xpath.TextNode;
import app.xpath.XPathContext;

public class AttributeNotEquals extends AttributeTest
{
  public AttributeNotEquals (String attributeName)
  {
    super (attributeName);
  }

  @Override
  public void evaluate (Context context)
    throws XPathException
  {
    XPathContext xPathContext = (XPathContext) context;
    Object ob = xPathContext.current;
    if (ob instanceof ElementNode)
    {
      ElementNode node = (ElementNode) ob;
      Node child = node.firstChild;
      while (child != null)
      {
        if (child instanceof TextNode)
        {
          TextNode text = (TextNode) child;
          // Example: children "a" then "b" with attributeName "a" skip "a" and give TRUE at "b".
          if (!text.text ().equals (attributeName))
          {
            xPathContext.sink.add (XPathContext.TRUE);
            return;
          }
        }
        child = child.nextSibling;
      }
      xPathContext.sink.add (XPathContext.FALSE);
    }
    else
    {
      throw new XPathException (xPathContext.xpath, "Cannot test attribute of document");
    }
  }

  @Override
  public String toString ()
  {
    return describe ("!=");
  }
}
