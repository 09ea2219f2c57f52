/*
 * Drives Shell.main with replaced standard streams, and also in a child JVM started without
 * ShellClassLoader, to check that errors are printed and the loop continues.
 */
package com.pelmerio.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ShellTest {

	@Test
	public void runsEachLineAndGoesOnAfterAnError() throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			System.setIn(new ByteArrayInputStream("set a=1\necho ${a}\nnosuch\necho after\n".getBytes()));
			System.setOut(new PrintStream(bytes, true));
			// Reading stops at the end of the input, so main returns once all four lines are
			// consumed.
			Shell.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		assertEquals("1\nUnknown command nosuch\nafter\n", bytes.toString());
	}

	@Test
	public void classpathWithoutTheShellClassLoaderIsAnError(@TempDir Path dir) throws Exception {
		// The child JVM keeps the default system class loader, so the classpath command fails.
		Process p = new ProcessBuilder(System.getProperty("java.home")+"/bin/java", "-cp",
				System.getProperty("java.class.path"), Shell.class.getName()).redirectErrorStream(true).start();
		p.getOutputStream().write(("classpath "+dir+"\necho after\n").getBytes());
		// Closing the child's input ends its read loop and lets it exit.
		p.getOutputStream().close();
		assertEquals("Error while adding path to the classpath\nafter\n", new String(p.getInputStream().readAllBytes()));
	}
}
