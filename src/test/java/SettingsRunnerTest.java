/*
 * Checks the runner and the script class directly: the root project it names, the origin
 * identifier Gradle reads from it, and the failure when it runs against a Project.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrowsExactly;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import groovy.lang.GroovyRuntimeException;
import org.gradle.api.initialization.ProjectDescriptor;
import org.gradle.api.internal.project.ProjectInternal;
import org.gradle.internal.scripts.ScriptOriginUtil;
import org.gradle.testfixtures.ProjectBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsRunnerTest {

    /**
     * JUnit supplies a fresh, empty temporary directory for each test.
     */
    @TempDir
    File dir;

    @Test
    void namesTheRootProjectIttyInItsDirectory() throws Exception {
        ProjectDescriptor root = SettingsRunner.evaluate(dir).getRootProject();
        // The temporary directory has a generated name, so "itty" must come from the script.
        assertEquals("itty", root.getName());
        assertEquals(dir, root.getProjectDir());
    }

    @Test
    void gradleReadsTheScriptOriginNotTheClassName() {
        assertEquals("_BuildScript__f5386aca5d2faec1961a59ae19a5a2aa",
                ScriptOriginUtil.getOriginClassIdentifier(new settings_6ouhtzvwvtqmk0xt9hrisodu0()));
    }

    @Test
    void runOnAProjectThrowsGroovysReadOnlyNameUnwrapped() {
        ProjectInternal project = (ProjectInternal) ProjectBuilder.builder().withProjectDir(dir).build();
        settings_6ouhtzvwvtqmk0xt9hrisodu0 script = new settings_6ouhtzvwvtqmk0xt9hrisodu0();
        // Binding a Project as the target makes the script's assignment to the read-only name
        // property fail when it runs.
        script.init(project, project.getServices());
        // assertThrowsExactly rejects subclasses, so Groovy's exception must arrive exactly as
        // thrown and not wrapped.
        assertTrue(assertThrowsExactly(GroovyRuntimeException.class, script::run).getMessage()
                .startsWith("Cannot set the value of read-only property 'name'"));
    }
}
