/*
 * Spring Boot application whose endpoints each trigger one outcome the tests check. The outcomes
 * are a success envelope, body and query validation failures, a parameter constraint failure, a
 * BaseException, an UnauthorizedException and a bare RuntimeException. The class-level @Validated
 * turns on method validation, so the @Min on a plain request parameter is enforced.
 */
package example;

import cn.com.pc.cloud.starter.core.exception.BaseException;
import cn.com.pc.cloud.starter.core.exception.PcSystemError;
import cn.com.pc.cloud.starter.core.exception.UnauthorizedException;
import cn.com.pc.cloud.starter.core.support.PcResponse;
import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import lombok.Data;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.*;

/**
 * Example application using the starter, as any application would.
 */
@SpringBootApplication
@Validated
@RestController
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @Data
    public static class User {
        @NotBlank
        private String name;
        @Min(1)
        private int age;
    }

    @PostMapping("/users")
    public PcResponse<User> create(@Valid @RequestBody User user) {
        return PcResponse.makeResponse(200, "ok", user);
    }

    @GetMapping("/users")
    public User find(@Valid User user) {
        return user;
    }

    @GetMapping("/age")
    public int age(@RequestParam @Min(1) int age) {
        return age;
    }

    @GetMapping("/business")
    public void business() {
        throw new BaseException(PcSystemError.NOT_FOUND);
    }

    @GetMapping("/unauthorized")
    public void unauthorized(@RequestParam String token) {
        // The token becomes the exception's data, which the test expects to be echoed back as
        // data.
        throw new UnauthorizedException("token expired", token);
    }

    @GetMapping("/fail")
    public void fail() {
        // Has no message; the tests expect code 500 with the generic "system error" text.
        throw new RuntimeException();
    }
}
