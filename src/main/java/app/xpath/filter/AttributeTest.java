/*
 * Base for the text-comparison predicates; it holds the compared value and renders it, so
 * describe("=") with "x" gives [text()='x'].
 */
package app.xpath.filter;

public abstract class AttributeTest extends Predicate
{
  public final String attributeName;

  public AttributeTest (String attributeName)
  {
    this.attributeName = attributeName;
  }

  public String describe (String op)
  {
    return new StringBuffer ("[text()")
      .append (op).append ('\'').append (attributeName).append ("']").toString ();
  }
}
