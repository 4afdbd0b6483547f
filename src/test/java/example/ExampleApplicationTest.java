/*
 * Boots the full application with MockMvc and checks that each outcome is rendered as a JSON body
 * whose code field carries the expected number. Outcomes include unmapped paths and wrong methods.
 * expect() performs the request, asserts $.code and returns the ResultActions, so each test can
 * chain status and field checks.
 */
package example;

import static org.hamcrest.Matchers.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.ResultActions;

@SpringBootTest
@AutoConfigureMockMvc
class ExampleApplicationTest {

    @Autowired
    private MockMvc mvc;

    private ResultActions expect(RequestBuilder request, int code) throws Exception {
        return mvc.perform(request).andExpect(jsonPath("$.code").value(code));
    }

    @Test
    void validationErrors() throws Exception {
        // Both fields fail, so the message must be exactly two "[field]text " segments in either
        // order, such as "[age]… [name]… ". Data must hold one entry for each field.
        expect(post("/users").contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"\",\"age\":0}"), 400)
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message", matchesPattern("(\\[(name|age)\\][^\\[]+ ){2}")))
                .andExpect(jsonPath("$.data[*].field", containsInAnyOrder("name", "age")));
        // Query binding with only age invalid gives one segment and one data entry.
        expect(get("/users?name=a&age=0"), 400).andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message", matchesPattern("\\[age\\][^\\[]+ ")))
                .andExpect(jsonPath("$.data[0].field").value("age"));
        // A parameter-level violation makes the message start with "age.age: ", meaning method
        // age, parameter age. Data is expected to be empty rather than a field list.
        expect(get("/age?age=0"), 400).andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message", startsWith("age.age: ")))
                .andExpect(jsonPath("$.data").isEmpty());
    }

    @Test
    void businessException() throws Exception {
        // The error's code and message are expected, with the enum constant name as data.
        expect(get("/business"), 404).andExpect(jsonPath("$.message").value("not found"))
                .andExpect(jsonPath("$.data").value("NOT_FOUND"));
    }

    @Test
    void unauthorized() throws Exception {
        expect(get("/unauthorized?token=t1"), 401).andExpect(jsonPath("$.message").value("token expired"))
                .andExpect(jsonPath("$.data").value("t1"));
    }

    @Test
    void unknownPath() throws Exception {
        // Unmapped path: the body code and the HTTP status are both expected to be 404.
        expect(get("/nope"), 404).andExpect(status().isNotFound());
    }

    @Test
    void wrongMethod() throws Exception {
        // /users has no DELETE mapping, so 405 is expected in the body; the HTTP status is not
        // asserted.
        expect(delete("/users"), 405);
    }

    @Test
    void anyOtherException() throws Exception {
        expect(get("/fail"), 500).andExpect(jsonPath("$.message").value("system error"));
    }
}
