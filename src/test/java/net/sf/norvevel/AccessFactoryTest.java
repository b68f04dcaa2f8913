/*
 * Checks each reflective job on the Sample fixture through the public factory and the proxies it
 * returns. The jobs are creating objects by class name, reading and writing fields, calling
 * overloaded methods, and creating inner objects. Each test builds its own proxy, so no state is
 * shared between tests. Expected values are worked out from Sample's private code. Failures are
 * expected as TestExtensionException, with the underlying reflection error as the cause.
 */
package net.sf.norvevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

/***************************************************************
* tests of the jobs, through AccessFactory as a caller uses it.
*
 ***************************************************************/
public class AccessFactoryTest {
	private static final String SAMPLE = "net.sf.norvevel.Sample";

	/**
	 * Varargs wrapper, so sample() with no arguments asks for the constructor that takes none.
	 */
	private static AccessObject sample(final Object... theArguments) throws TestExtensionException {
		return AccessFactory.newInstance(SAMPLE, theArguments);
	}

	private static TestExtensionException fails(final ThrowingRunnable aCall) {
		return assertThrows(TestExtensionException.class, aCall);
	}

	@Test
	public void newInstanceUsesTheConstructorWithoutParameters() throws Exception {
		assertEquals("none", AccessFactory.newInstance(SAMPLE).getField("name").getValue());
	}

	@Test
	public void newInstanceUsesTheConstructorThatFitsTheArguments() throws Exception {
		AccessObject theSample = sample("x", 3);
		assertEquals("x", theSample.getField("name").getValue());
		assertEquals(3, theSample.getField("count").getValue());
	}

	@Test
	public void getValueReadsAStaticField() throws Exception {
		assertEquals("sample", sample().getField("label").getValue());
		// Integer has no constructor without parameters: the proxy holds no object, for static members.
		assertEquals(Integer.MAX_VALUE, AccessFactory.newInstance("java.lang.Integer").getField("MAX_VALUE").getValue());
	}

	@Test
	public void setValueWritesAPrimitiveFieldFromItsWrapper() throws Exception {
		AccessObject theSample = sample();
		theSample.getField("count").setValue(7);
		assertEquals(7, theSample.getField("count").getValue());
		// describe reads count inside Sample, so "none7" shows that the write reached the object
		// itself.
		assertEquals("none7", theSample.getMethod("describe").call());
	}

	@Test
	public void callPicksTheOverloadThatFits() throws Exception {
		AccessObject theSample = sample("x", 3);
		assertEquals(5, theSample.getMethod("add").call(2));
		assertEquals("xy", theSample.getMethod("add").call("y"));
		assertEquals("ab", theSample.getMethod("join").call("a", "b"));
		assertEquals("abc", theSample.getMethod("join").call("a", "b", "c"));
		// A lone Object array is expected to be spread into the two parameters, giving the same
		// result as the call above.
		assertEquals("ab", theSample.getMethod("join").call(new Object[] { "a", "b" }));
	}

	@Test
	public void newInnerInstancePutsTheOuterObjectFirst() throws Exception {
		AccessObject theSample = sample("x", 3);
		assertEquals(3, theSample.newInnerInstance("Inner").getField("value").getValue());
		// Inner adds the outer count of 3 to its argument: 3 + 0 through the constructor with no
		// arguments, and 3 + 5 = 8 with one.
		assertEquals(8, theSample.newInnerInstance("Inner", new Object[] { 5 }).getField("value").getValue());
	}

	@Test
	public void anUnknownClassIsReportedWithItsCause() {
		TestExtensionException e = fails(() -> AccessFactory.newInstance("net.sf.norvevel.Missing"));
		assertTrue(e.getCause() instanceof ClassNotFoundException);
	}

	@Test
	public void argumentsMustFitExactly() throws Exception {
		final AccessObject theSample = sample();
		assertEquals(8L, theSample.getMethod("twice").call(4L));
		// An Integer does not fit the long parameter, so no widening from int to long is expected.
		fails(() -> theSample.getMethod("twice").call(4));
		fails(() -> theSample.getMethod("add").call(1, 2));
		// One argument matches neither constructor, since they take none or two.
		fails(() -> sample("x"));
	}

	@Test
	public void failuresAreReportedAsTestExtensionException() throws Exception {
		final AccessObject theSample = sample();
		assertTrue(fails(() -> theSample.getField("missing")).getCause() instanceof NoSuchFieldException);
		fails(() -> theSample.getMethod("missing"));
		fails(() -> theSample.getMethod("add").call(1.5));
		fails(() -> theSample.newInnerInstance("Missing"));
		// The expected cause chain has one wrapping layer between TestExtensionException and the
		// exception thrown inside fail.
		Throwable theCause = fails(() -> theSample.getMethod("fail").call()).getCause().getCause();
		assertTrue(theCause instanceof IllegalStateException);
	}
}
