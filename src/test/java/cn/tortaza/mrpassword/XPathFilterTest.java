/*
 * Plain JUnit tests, without Robolectric, for the XPath steps and predicates in app.xpath.filter,
 * run over node trees built by hand. element() links children into a sibling chain. context()
 * builds an XPathContext whose current node is set directly. test() runs one predicate and returns
 * the last value it pushed to the sink. The tests check which text children the steps collect, the
 * TRUE or FALSE result each predicate gives, the text of each toString(), and the XPathException
 * for a current node that is not an element.
 */
package cn.tortaza.mrpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.hp.hpl.sparta.xpath.XPath;
import com.hp.hpl.sparta.xpath.XPathException;

import org.junit.Test;

import app.xpath.ElementNode;
import app.xpath.Node;
import app.xpath.TextNode;
import app.xpath.XPathContext;
import app.xpath.filter.AttributeEquals;
import app.xpath.filter.AttributeNotEquals;
import app.xpath.filter.Predicate;
import app.xpath.filter.SelfStep;
import app.xpath.filter.TextChildTest;
import app.xpath.filter.TextStep;
import app.xpath.filter.TruePredicate;

public class XPathFilterTest {

    /** An element whose children are the given nodes, in order. */
    static ElementNode element(Node... children) {
        ElementNode element = new ElementNode();
        // Prepends the children from last to first, so the order is kept. For children (a, b, c):
        // c.next = null and first = c; then b.next = c and first = b; then a.next = b and first =
        // a.
        for (int i = children.length - 1; i >= 0; i--) {
            children[i].nextSibling = element.firstChild;
            element.firstChild = children[i];
        }
        return element;
    }

    static XPathContext context(Object current) throws XPathException {
        // The expression "a" is only needed to construct the context. Each test sets current
        // itself.
        XPathContext context = new XPathContext(XPath.get("a"));
        context.current = current;
        return context;
    }

    static Object test(Predicate predicate, Object current) throws XPathException {
        XPathContext context = context(current);
        predicate.evaluate(context);
        // Predicates report through the sink, so its last element is the result compared with
        // XPathContext.TRUE or FALSE.
        return context.sink.lastElement();
    }

    @Test
    public void stepsCollectTheContextNodeAndTextChildren() throws XPathException {
        ElementNode root = element(new TextNode("x"), element(new TextNode("inner")), new TextNode("y"));
        XPathContext context = context(root);
        context.nodes.addElement(root);
        context.nodes.addElement(new TextNode("not an element"));
        context.collector.add("stale", 1);
        TextStep.INSTANCE.evaluate(context);
        // The result is [x, y]. This shows the "stale" item was dropped, the text node in nodes
        // added nothing, and only direct text children were taken, since "inner" from the nested
        // element is absent.
        assertEquals("[x, y]", context.collector.items.toString());
        assertEquals("text()", TextStep.INSTANCE.toString());

        context.contextNode = root;
        SelfStep.INSTANCE.evaluate(context);
        // SelfStep leaves exactly one item, contextNode, and replaces the text nodes collected
        // before.
        assertEquals(1, context.collector.items.size());
        assertEquals(root, context.collector.items.get(0));
        assertEquals(".", SelfStep.INSTANCE.toString());
    }

    @Test
    public void predicatesTestTextChildren() throws XPathException {
        ElementNode xy = element(new TextNode("x"), element(), new TextNode("y"));
        ElementNode onlyX = element(new TextNode("x"), new TextNode("x"));
        ElementNode noText = element(element());
        assertEquals(XPathContext.TRUE, test(TextChildTest.INSTANCE, xy));
        assertEquals(XPathContext.FALSE, test(TextChildTest.INSTANCE, noText));
        // xy's text children are x and y, so equality holds for "y" even though it is not the
        // first child. Not-equals holds on xy because y differs from "x". It fails on onlyX, where
        // every text child is "x", and on noText, which has no text child at all.
        assertEquals(XPathContext.TRUE, test(new AttributeEquals("y"), xy));
        assertEquals(XPathContext.FALSE, test(new AttributeEquals("z"), xy));
        assertEquals(XPathContext.TRUE, test(new AttributeNotEquals("x"), xy));
        assertEquals(XPathContext.FALSE, test(new AttributeNotEquals("x"), onlyX));
        assertEquals(XPathContext.FALSE, test(new AttributeNotEquals("x"), noText));
        assertEquals(XPathContext.TRUE, test(TruePredicate.INSTANCE, noText));
        assertEquals("[text()='x']", new AttributeEquals("x").toString());
        assertEquals("[text()!='x']", new AttributeNotEquals("x").toString());
        assertEquals("[text()]", TextChildTest.INSTANCE.toString());
    }

    @Test
    public void aNodeThatIsNoElementIsRefused() throws XPathException {
        for (Predicate predicate : new Predicate[]{TextChildTest.INSTANCE, new AttributeEquals("x"), new AttributeNotEquals("x")}) {
            try {
                test(predicate, new TextNode("x"));
                fail(predicate + " accepted a text node");
            } catch (XPathException expected) {
                assertEquals(true, expected.getMessage().contains("Cannot test attribute of document"));
            }
        }
    }
}
