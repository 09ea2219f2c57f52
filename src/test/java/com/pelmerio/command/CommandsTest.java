/*
 * Each command is checked by running lines through a Context whose standard output is captured in
 * a StringWriter, then comparing the printed lines. The run helper empties the buffer before each
 * call, so an assertion sees only the output of the lines it passed. JUnit builds a new instance
 * per test method by default, so each test starts with a fresh context. System properties set by a
 * test stay set for the rest of the JVM.
 */
package com.pelmerio.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelmerio.commons.util.cmd.CommandException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each command run through Context.execute, as the shell runs a typed line.
 */
public class CommandsTest {

	private StringWriter out = new StringWriter();
	private Context context = new Context(new Environment() {
		@Override
		public PrintWriter createStdout() {
			// Routing the context's stdout to the shared writer is what lets run read back what
			// the commands print.
			return new PrintWriter(out);
		}
	});

	private List<String> run(String... lines) throws CommandException {
		out.getBuffer().setLength(0);
		context.execute(lines, false);
		// An empty string split on "\n" would give one empty element, so empty output is mapped to
		// an empty list instead.
		return out.toString().isEmpty() ? List.of() : Arrays.asList(out.toString().split("\n"));
	}

	@Test
	public void set() throws Exception {
		List<String> list = run("set a=1", "set b=2", "set");
		assertTrue(list.contains("a=1") && list.contains("b=2"), list.toString());
		// An empty value removes the variable, so "a=1" no longer appears in the listing.
		assertFalse(run("set a=", "set").contains("a=1"));
		// An empty name is a syntax error, and the message names the command, as
		// throwSyntaxException formats it.
		CommandException ex = assertThrows(CommandException.class, () -> run("set =x"));
		assertTrue(ex.getMessage().contains("set"), ex.getMessage());
	}

	@Test
	public void echo() throws Exception {
		System.setProperty("pelmerio.echo", "sys");
		// Both context variables and system properties resolve. An unknown reference expands to
		// nothing, so the line "${nosuch}" alone prints nothing.
		assertEquals(List.of("1 sys"), run("set a=1", "${nosuch}", "echo ${a} ${pelmerio.echo} ${nosuch}"));
	}

	@Test
	public void option() throws Exception {
		assertEquals(List.of("-x 1"), run("option set x 1"));
		// A flag set without a value is listed as "null" beside the earlier option.
		assertTrue(run("option set y").containsAll(List.of("-x 1", "-y null")));
		assertEquals(List.of("-y null"), run("option reset x"));
		assertEquals(List.of(), run("option clear"));
	}

	@Test
	public void call(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("script.txt");
		// The comment and blank lines must be skipped, and the variable set by the script must
		// remain visible to the caller afterwards.
		Files.write(file, List.of("# comment", "", "set k=v", "echo ${k}"));
		assertEquals(List.of("v"), run("call "+file));
		assertEquals("v", context.findProperty("k"));
	}

	@Test
	public void help() throws Exception {
		List<String> all = run("help");
		assertTrue(all.containsAll(List.of("Default command set", "  set: Sets the value of a variable",
				"Pelmerio command set", "  profiler: Act on the profiler")), all.toString());
		// The wildcard filters each command set separately, and an empty line separates the sets.
		assertEquals(List.of("Default command set",
				"  list-envvar: List the system environment variables (System.getEnv())",
				"  list-jndi: List the JNDI environment context",
				"  list-sysproperties: List the system properties (System.Properties)",
				"",
				"Pelmerio command set",
				"  list-beans: List the platform managed beans",
				"  list-properties: List the platform properties"), run("help list*"));
		assertEquals(List.of("Prints a string to the output stream", "echo <text>",
				"  Prints the text passed to the command, as is"), run("help echo"));
		assertEquals(List.of("Command nosuch is unknown"), run("help nosuch"));
	}

	@Test
	public void classpath(@TempDir Path dir) throws Exception {
		Files.writeString(dir.resolve("pelmerio-classpath.txt"), "x");
		assertTrue(run("classpath "+dir).contains(dir.toString()));
		// This only holds when the JVM runs with ShellClassLoader as its system class loader,
		// which the classpath command adds the directory to.
		assertNotNull(ClassLoader.getSystemClassLoader().getResource("pelmerio-classpath.txt"));
		String missing = dir.resolve("nosuch").toString();
		assertFalse(run("classpath "+missing).contains(missing));
	}

	@Test
	public void listSysproperties() throws Exception {
		System.setProperty("pelmerio.lines", "a\nb");
		List<String> lines = run("list-sysproperties");
		// Values are printed as escaped Java strings, so the newline shows as "\n". The next lines
		// check that the keys come out in case-insensitive order.
		assertTrue(lines.contains("pelmerio.lines=a\\nb"));
		List<String> keys = lines.stream().map(l -> l.substring(0, l.indexOf('='))).collect(Collectors.toList());
		List<String> sorted = new ArrayList<String>(keys);
		sorted.sort(String.CASE_INSENSITIVE_ORDER);
		assertEquals(sorted, keys);
	}

	@Test
	public void listEnvvar() throws Exception {
		assertTrue(run("list-envvar").contains("PATH="+System.getenv("PATH")));
	}

	@Test
	public void listJndi(@TempDir Path dir) throws Exception {
		Files.write(dir.resolve("app.properties"), List.of("url=jdbc:x", "user=sa"));
		// These properties make simple-jndi build the initial context from the files in dir, with
		// app.properties becoming the subcontext "app".
		System.setProperty("java.naming.factory.initial", "org.osjava.sj.SimpleContextFactory");
		System.setProperty("org.osjava.sj.root", dir.toString());
		System.setProperty("org.osjava.sj.delimiter", "/");
		List<String> top = List.of("Names:", "app   [org.osjava.sj.jndi.MemoryContext]");
		List<String> deep = List.of("Names:", "app   [org.osjava.sj.jndi.MemoryContext]",
				"   url   [java.lang.String]", "   user   [java.lang.String]");
		assertEquals(top, run("list-jndi"));
		assertEquals(deep, run("list-jndi -depth 1"));
		assertEquals(List.of("Bindings:", "url   [java.lang.String]", "user   [java.lang.String]"),
				run("list-jndi -bindings app"));
		// A depth set as an option becomes the default, and an explicit -depth 0 on the line
		// overrides it.
		run("option set depth 1");
		assertEquals(deep, run("list-jndi"));
		assertEquals(top, run("list-jndi -depth 0"));
		assertThrows(CommandException.class, () -> run("list-jndi -depth x"));
	}

	@Test
	public void profiler() throws Exception {
		// The profiler's state is static, so it is disabled first to start from a known state.
		run("profiler disable");
		assertEquals(List.of("The profiler is not enabled so it cannot be started"), run("profiler start"));
		run("profiler enable");
		assertEquals(List.of("Profiler started=true", "Profiler started=false", "Profiler enabled=true",
				"Profiler started=false"), run("profiler start", "profiler stop", "profiler"));
		// The second dump line is the total. It is positive because the start and stop above
		// accumulated time.
		assertTrue(run("profiler dump").get(1).matches("Profiled time=[1-9][0-9]* ns"));
		assertEquals(List.of("Invalid profiler command"), run("profiler nosuch"));
	}

	@Test
	public void listProperties() throws Exception {
		System.setProperty("pelmerio.quoted", "say \"hi\"");
		List<String> lines = run("set a=b", "list-properties");
		assertTrue(lines.contains("pelmerio.quoted=say \\\"hi\\\""));
		// Only platform properties are listed, so the context variable "a" must be absent.
		assertFalse(lines.stream().anyMatch(l -> l.startsWith("a=")));
	}

	@Test
	public void listBeans() throws Exception {
		// The platform's BufferPool bean named "direct" comes from the JVM MBean server, and its
		// definition is printed as JSON.
		assertTrue(run("list-beans BufferPool").contains("direct"));
		assertEquals("direct", new JSONObject(run("list-beans BufferPool direct").get(0)).getString("Name"));
		assertEquals(List.of("There is no bean of type BufferPool and name nosuch"), run("list-beans BufferPool nosuch"));
		assertEquals(List.of("Missing bean type parameter"), run("list-beans"));
	}
}
