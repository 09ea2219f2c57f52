package com.pelmerio.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

public class ShellTest {

	@Test
	public void runsEachLineAndGoesOnAfterAnError() throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			System.setIn(new ByteArrayInputStream("set a=1\necho ${a}\nnosuch\necho after\n".getBytes()));
			System.setOut(new PrintStream(bytes, true));
			Shell.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		assertEquals("1\nUnknown command nosuch\nafter\n", bytes.toString());
	}
}
